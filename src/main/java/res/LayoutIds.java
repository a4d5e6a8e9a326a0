/*
 * Maps the pay screens' field names onto the pay_* layout ids, each field copying one R.layout id.
 * Renaming a layout file means changing only its right-hand side here; the field name can stay as
 * callers spell it.
 */
package res;

/**
 * Layouts of the pay screens (resources named pay_*), under the names the pay code reads.
 */
public abstract class LayoutIds {
    /**
     * Field names mix snake case and camel case; the R name is always pay_ followed by the
     * layout's own name, which need not match the field name.
     */
    public static final int dialog_list = R.layout.pay_dialog_list;
    public static final int dialog_loading = R.layout.pay_dialog_loading;
    public static final int dialog_message = R.layout.pay_dialog_message;
    public static final int dialog_progress = R.layout.pay_dialog_progress;
    public static final int hShopPayItem = R.layout.pay_h_shop_pay_item;
    public static final int item_list = R.layout.pay_item_list;
    public static final int newShopPayItem = R.layout.pay_new_shop_pay_item;
    public static final int payActivityLayout = R.layout.pay_pay_activity_layout;
    public static final int shop_pay_item = R.layout.pay_shop_pay_item;
    public static final int webViewActivity = R.layout.pay_web_view_activity;
    public static final int restoredLayout = R.layout.pay_restored_layout;
    public static final int storeLayout = R.layout.pay_store_layout;
    public static final int sectionHeader = R.layout.pay_section_header;
    public static final int reasonDialog = R.layout.pay_reason_dialog;
    public static final int checkListItem = R.layout.pay_check_list_item;
    public static final int paynicornStore = R.layout.pay_paynicorn_store;
    public static final int store = R.layout.pay_store;
    public static final int dialogStore = R.layout.pay_dialog_store;
    public static final int itemReason = R.layout.pay_item_reason;
    public static final int webPay = R.layout.pay_web_pay;
}
