// Stand-in for the push SDK's GTCmdMessage: a command result handed to
// GTIntentService.onReceiveCommandResult. The app reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
