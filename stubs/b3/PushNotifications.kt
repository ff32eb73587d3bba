/*
 * Stand-in for the push-notification SDK that NotificationPermissionCoroutine reaches under the
 * short names of a shrunk build (b3.c_2.a.a(), cast to b3.a_2). A push service is not rebuilt here:
 * this holds just the members that the app calls, prompts nothing and answers "not granted".
 */
package b3

class c_2 {
    companion object a {
        fun a(): Any = a_2()
    }
}

class a_2 {
    val notifications = Notifications()

    class Notifications {
        /** Prompts nothing and answers false: notification permission is not granted. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false
    }
}
