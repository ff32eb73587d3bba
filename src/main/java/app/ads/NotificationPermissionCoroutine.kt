/*
 * Requests notification permission, passing false, from within a coroutine scope.
 */
package app.ads

import b3.a_2
import b3.c_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.NotificationPermissionCoroutine(){
    (c_2.a.a() as a_2).notifications.requestPermission(false)
}
