package app.billing.ui

/**
 * 卡片选择的会话状态：记录选中的 id 以及是否已做出选择。
 */
class DirectCardSession(preselectedId: String? = null) {

    /**
     * Set only through trySelect, and at most once. Null means nothing has been selected yet.
     */
    var selectedId: String? = preselectedId
        private set

    /**
     * 是否已做出选择；构造时带有预选 id 即视为已选择。
     * 只能经 [markChosen] / [trySelect] 变为已选择，不可撤销。
     */
    var choiceMade: Boolean = (preselectedId != null)
        private set

    /** 已有选中 id，且 detailId 非空并与之不同时返回 true。 */
    fun isOtherThanSelected(detailId: String?): Boolean =
        selectedId != null && detailId != null && detailId != selectedId

    fun isNotChosen(): Boolean = !choiceMade

    /** 标记已做出选择。 */
    fun markChosen() {
        choiceMade = true
    }

    /**
     * 尚未选中时记录 shownId 并返回 true；已选中则不覆盖，返回 false。
     */
    fun trySelect(shownId: String): Boolean {
        // The first selection wins. Later calls never overwrite it, even with a different id.
        if (selectedId != null) return false
        selectedId = shownId
        return true
    }

    /**
     * 取选中 id（没有则用 armId 的结果），与 allIds 求交集并去掉空白项。
     */
    fun resolveIds(armId: () -> String, allIds: List<String>): List<String> =
        listOf(selectedId ?: armId())
            .intersect(allIds)
            .filter { it.isNotBlank() }
            .toList()
}
