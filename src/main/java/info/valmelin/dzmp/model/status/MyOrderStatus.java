/*
 * Order status filter with a two-way mapping between each constant and a fixed Chinese display
 * label; getMyOrderStatus and getLabel invert each other for all six constants.
 */
package info.valmelin.dzmp.model.status;

public enum  MyOrderStatus {
    All,
    Wait_For_Payment,
    Wait_For_Delivery,
    Wait_For_Receipt,
    Transaction_Complete,
    Wait_Appraise;

    public static MyOrderStatus getMyOrderStatus(String label){
        // Matching is exact; any other label returns null, and a null label makes the String
        // switch throw NullPointerException.
        switch (label){
            case "综合":
                return All;
            case "待付款":
                return Wait_For_Payment;
            case "待发货":
                return Wait_For_Delivery;
            case "待收货":
                return Wait_For_Receipt;
            case "交易完成":
                return Transaction_Complete;
            case "待评价":
                return Wait_Appraise;
            default:
                return null;
        }
    }

    public static String getLabel(MyOrderStatus myOrderStatus){
        // Switching on a null status throws NullPointerException; every current constant has its
        // own case, so the default branch returns an empty string only for an unlisted value.
        switch (myOrderStatus){
            case All:
                return "综合";
            case Wait_For_Payment:
                return "待付款";
            case Wait_For_Delivery:
                return "待发货";
            case Wait_For_Receipt:
                return "待收货";
            case Transaction_Complete:
                return "交易完成";
            case Wait_Appraise:
                return "待评价";
            default:
                return "";
        }
    }

}
