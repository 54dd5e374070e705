// Stand-in for Oppo's push SDK (a phone maker's push service), not served here.
package com.coloros.mcssdk.mode;

public class SptDataMessage extends BaseMode {
}
