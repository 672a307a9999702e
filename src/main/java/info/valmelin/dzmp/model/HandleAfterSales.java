/*
 * Carries the three String values used when handling an after-sales record (the record's Id, the
 * result and a remark), each set and read without checks.
 */
package info.valmelin.dzmp.model;

public class HandleAfterSales {
    private String AfterSalesId;//支持售后记录Id
    private String Result;//处理结果
    private String Remark;//处理备注
    public String getAfterSalesId() {
        return AfterSalesId;
    }

    public void setAfterSalesId(String afterSalesId) {
        AfterSalesId = afterSalesId;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
