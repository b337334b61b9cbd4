// Stand-in for the TV host framework's per-process command handle.
package com.obbetia.framework.skysdk.ipc;

public class SkyCmdProcessInstance {
}
