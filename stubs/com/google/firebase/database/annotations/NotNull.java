// Stand-in for Firebase Realtime Database's annotations (not served here); reads no setting.
package com.google.firebase.database.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
