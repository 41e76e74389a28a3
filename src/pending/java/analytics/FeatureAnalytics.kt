package analytics

/**
 * 특정 기능 스코프에 묶인 분석 기록기.
 * 실제 기록은 [AnalyticsPipeline] 에 맡기고, 각 track* 메서드는 자신이 담당할 이벤트만 타입화해서 기록한다.
 * 모든 이벤트에는 [EventKey.FEATURE] 로 이 인스턴스의 [feature] 가 붙는다.
 */
class FeatureAnalytics(
    private val feature: Feature,
    sink: AnalyticsSink,
    clock: () -> Long,
    // 기본값: 메모리 store.
    stateStore: KeyValueStore = InMemoryStore(),
    diagnostics: Diagnostics = AnalyticsDefaults.snapshotDiagnostics(),
    legacyDebugMode: Boolean = AnalyticsDefaults.DEBUG
) {

    // 상태 store 와 진단 설정을 묶은 파이프라인 — 인스턴스당 하나.
    private val recorder = AnalyticsPipeline(sink, AnalyticsState(stateStore), diagnostics, legacyDebugMode, clock)

    /**
     * Every event goes through here, so FEATURE is always set first and no track* method adds it
     * itself.
     */
    private fun track(event: AnalyticsEvent, block: (AnalyticsState, Long, ParamBag) -> Unit) =
        recorder.record(event) { state, delta, bag ->
            bag.putString(EventKey.FEATURE, feature.value)
            // The caller's block runs after FEATURE is in the bag, on the same state, delta and
            // bag the pipeline passed in.
            block(state, delta, bag)
        }

    /**
     * 클릭 이벤트 — [Source] 와 [position] 을 기록한다.
     * @param source 클릭 위치/영역 → [EventKey.SOURCE].
     * @param position 목록 내 위치 → [EventKey.POSITION].
     */
    fun trackClick(source: Source, position: Int) = track(AnalyticsEvent.FEATURE_CLICK) { _, _, p ->
        p.putString(EventKey.SOURCE, source.value)
        p.putInt(EventKey.POSITION, position)
    }

    /**
     * 기능/섹션 진입 — 어디서 들어왔는지 [Source] 로 기록한다.
     */
    fun trackOpen(source: Source) =
        track(AnalyticsEvent.FEATURE_OPEN) { _, _, p ->
            p.putString(EventKey.SOURCE, source.value)
        }

    /** 기능 시작 — 추가 파라미터([extras])를 함께 기록한다. */
    fun trackFeatureStart(extras: Extras = Extras.EMPTY) =
        track(AnalyticsEvent.FEATURE_START) { _, _, p -> p.putExtras(extras) }

    /**
     * 파일 선택 — 사용자가 어디서 파일 입력을 시작했는지 [FileSource] 로 기록한다.
     */
    fun trackFilePick(source: FileSource) =
        track(AnalyticsEvent.FILE_PICK) { _, _, p ->
            p.putString(EventKey.SOURCE, source.value)
        }

    /**
     * 폼 검증 오류 — 어떤 필드([FormField])가 어떤 이유([FormError])로 실패했는지 기록한다.
     */
    fun trackFormError(field: FormField, error: FormError) =
        track(AnalyticsEvent.FORM_ERROR) { _, _, p ->
            p.putString(EventKey.FIELD, field.value)
            p.putString(EventKey.ERROR, error.value)
        }

    // ---- 조회 ----

    fun trackItemSelect(itemType: ItemType, itemId: String) =
        track(AnalyticsEvent.ITEM_SELECT) { _, _, p ->
            p.putString(EventKey.ITEM_TYPE, itemType.value)
            p.putString(EventKey.ITEM_ID, itemId)
        }

    /**
     * Same keys as trackItemSelect; only the event differs.
     */
    fun trackItemView(itemType: ItemType, itemId: String) =
        track(AnalyticsEvent.ITEM_VIEW) { _, _, p ->
            p.putString(EventKey.ITEM_TYPE, itemType.value)
            p.putString(EventKey.ITEM_ID, itemId)
        }

    // ---- 옵션 ----

    /**
     * 옵션 추가 — 사용자가 붙인 옵션을 고정 식별자 [FormField] 로 기록한다.
     */
    fun trackOptionAdd(option: FormField) =
        track(AnalyticsEvent.OPTION_ADD) { _, _, p ->
            p.putString(EventKey.OPTION, option.value)
        }

    /**
     * 권한 요청 결과 기록 — 어떤 권한([FormField])에 대해 어떤 결과([ResultKind])가 나왔는지 기록한다.
     */
    fun trackPermissionResult(permission: FormField, result: ResultKind) =
        track(AnalyticsEvent.PERMISSION_RESULT) { _, _, p ->
            p.putString(EventKey.PERMISSION, permission.value)
            p.putString(EventKey.RESULT, result.value)
        }

    // ---- 결과 후 액션 ----

    // [AnalyticsState.taskType] 이 있으면 [EventKey.TASK_TYPE] 로 싣고, 없으면 생략한다.
    private fun ParamBag.limitStateToTaskType(state: AnalyticsState) {
        // Copied into a local so the null check smart-casts; a property of another class can't be
        // smart-cast directly.
        val taskType = state.taskType
        if (taskType != null) putString(EventKey.TASK_TYPE, taskType)
    }

    /**
     * 결과 후 사용자 액션 — [ActionType] 과 (선택) 저장 여부를 기록한다.
     * [saved] 가 null 이면 [EventKey.SAVED] 자체를 생략한다.
     */
    fun trackResultAction(action: ActionType, saved: Boolean? = null) =
        track(AnalyticsEvent.RESULT_ACTION) { _, _, p ->
            p.putString(EventKey.ACTION, action.value)
            if (saved != null) p.putFlag(EventKey.SAVED, saved)
        }

    // ---- 검색 ----

    /**
     * 검색 제출 — 결과가 있었는지와 쿼리 길이를 기록한다.
     * 검색어 본문은 넣지 않고 길이(숫자)만 기록한다.
     */
    fun trackSearchSubmit(hasResult: Boolean, queryLength: Int) =
        track(AnalyticsEvent.SEARCH_SUBMIT) { _, _, p ->
            p.putFlag(EventKey.HAS_RESULT, hasResult)
            // Only the length is sent, as given, so query text never reaches the sink.
            p.putInt(EventKey.QUERY_LENGTH, queryLength)
        }

    // ---- 설정 변경 ----

    /**
     * 설정 변경 — 사용자가 어떤 설정([FormField])을 어떤 값으로 바꿨는지 기록한다.
     */
    fun trackSettingChange(setting: FormField, value: String) =
        track(AnalyticsEvent.SETTING_CHANGE) { _, _, p ->
            p.putString(EventKey.SETTING, setting.value)
            // 변경 후 값.
            p.putString(EventKey.VALUE, value)
        }

    /** 파이프라인을 초기화한다. */
    fun flush() = recorder.reset()

    // ---- 작업 ----

    fun trackTaskCancel(decision: Decision) =
        track(AnalyticsEvent.TASK_CANCEL) { s, delta, p ->
            p.limitStateToTaskType(s)
            p.putString(EventKey.DECISION, decision.value)
            // Cancel stores the elapsed time under ELAPSED_MS, while fail and success use
            // DURATION_MS for the same elapsedMsSince(delta) value.
            p.putLong(EventKey.ELAPSED_MS, s.elapsedMsSince(delta))
        }

    /**
     * Task failure: task type from state when present, the error type, and time since delta.
     */
    fun trackTaskFail(errorType: ErrorType) =
        track(AnalyticsEvent.TASK_FAIL) { s, delta, p ->
            p.limitStateToTaskType(s)
            p.putString(EventKey.ERROR_TYPE, errorType.value)
            p.putLong(EventKey.DURATION_MS, s.elapsedMsSince(delta))
        }

    fun trackTaskGate(gateType: GateType, taskType: TaskType, result: GateResult) =
        track(AnalyticsEvent.TASK_GATE) { _, _, p ->
            p.putString(EventKey.GATE_TYPE, gateType.value)
            // Task type comes from the argument here, so the gate event doesn't depend on what the
            // state holds.
            p.putString(EventKey.TASK_TYPE, taskType.value)
            p.putString(EventKey.RESULT, result.value)
        }

    /**
     * Task retry: task type from state when present, the error type and the retry count.
     */
    fun trackTaskRetry(errorType: ErrorType) =
        track(AnalyticsEvent.TASK_RETRY) { s, _, p ->
            val taskType = s.taskType
            if (taskType != null) p.putString(EventKey.TASK_TYPE, taskType)
            p.putString(EventKey.ERROR_TYPE, errorType.value)
            // 이번 재시도를 포함한 횟수: 상태의 재시도 수 + 1.
            p.putLong(EventKey.RETRY_COUNT, s.retryCount + 1L)
        }

    /**
     * Task start: the task type argument and any extras; the state isn't read.
     */
    fun trackTaskStart(taskType: TaskType, extras: Extras = Extras.EMPTY) =
        track(AnalyticsEvent.TASK_START) { _, _, p ->
            // 작업 종류는 상태가 아니라 인자에서 싣는다.
            p.putString(EventKey.TASK_TYPE, taskType.value)
            p.putExtras(extras)
        }

    /**
     * Task success: task type from state when present, the duration, then any extras.
     */
    fun trackTaskSuccess(extras: Extras = Extras.EMPTY) =
        track(AnalyticsEvent.TASK_SUCCESS) { s, delta, p ->
            p.limitStateToTaskType(s)
            p.putLong(EventKey.DURATION_MS, s.elapsedMsSince(delta))
            p.putExtras(extras)
        }
}
