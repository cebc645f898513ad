// Stand-in for com.google.firebase.heartbeatinfo.HeartBeatConsumer of Firebase Common (not served):
// the marker of a component that consumes heart beats.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
