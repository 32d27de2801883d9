// Stand-in for vivo push 3.x (com.vivo.push), written from the app's calls.
// A notification vivo's push service showed.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
