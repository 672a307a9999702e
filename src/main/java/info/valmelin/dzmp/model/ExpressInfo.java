/*
 * Holds a parcel-tracking result: shipper code, tracking number, state, a success flag with a
 * reason, and a list of trace steps. Success is the only non-string field, so when it is not set
 * it defaults to false, not null. Each TracesBean pairs an accept time with a station description,
 * both as strings.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class ExpressInfo {

    private String EBusinessID;
    private String ShipperCode;
    /**
     * A primitive boolean, so there is no "unknown" value; if the source omits it, it reads as
     * false.
     */
    private boolean Success;
    private String Reason;
    private String LogisticCode;
    /**
     * State is a string code whose values are set by the tracking source, not by this class.
     */
    private String State;
    /**
     * Null until set; an empty tracking history can show up as either null or an empty list, so
     * callers should check both.
     */
    private List<TracesBean> Traces;

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    public void setTraces(List<TracesBean> Traces) {
        this.Traces = Traces;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    /**
     * One tracking step; AcceptTime is text, so ordering steps by time means parsing it or
     * trusting the order the list already has.
     */
    public static class TracesBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }
    }
}
