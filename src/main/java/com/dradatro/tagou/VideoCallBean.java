/*
 * Gson target for the JSON content of an incoming invitation; fields are filled by matching key
 * names exactly, such as callid and start_time, and a missing key leaves null or 0.
 */
package com.dradatro.tagou;

public class VideoCallBean {

    /**
     * Passed unchanged to the call screen as its countdown.
     */
    private String callTime;
    private String callid;
    private String srcNum;
    private long start_time;

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getSrcNum() {
        return srcNum;
    }

    public void setSrcNum(String srcNum) {
        this.srcNum = srcNum;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

}
