package info.valmelin.dzmp.event;

/**
  * ServiceCallback TAG
  */

public class ServiceCallbackTag {

    /**
     * Clips回调标签
     */
    public static final String ClipsCallBackTag = "ClipsCallback";

}
