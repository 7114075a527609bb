// Stand-in for the push SDK's GTNotificationMessage: a notification handed to
// GTIntentService.onNotificationMessageArrived/Clicked. The app reads nothing from it.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
