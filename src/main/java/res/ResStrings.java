/*
 * Gives each pay-screen string resource the name the pay code uses. The values are resource ids,
 * not text, so the text has to be resolved through Resources, in the current locale, when it is
 * shown. Each field copies one R.string id, and several fields copy the same one.
 */
package res;

/**
 * Strings of the pay screens (resources named pay_*), under the names the pay code reads.
 */
public abstract class ResStrings {
    public static final int app_not_installed = R.string.pay_app_not_installed;
    public static final int app_version_low = R.string.pay_app_version_low;
    /**
     * The cancel dialog's message and its two button labels.
     */
    public static final int cancelDialogMessage = R.string.pay_cancel_dialog_message;
    public static final int cancelDialogNegative = R.string.pay_cancel_dialog_negative;
    public static final int cancelDialogPositive = R.string.pay_cancel_dialog_positive;
    public static final int dialogClose = R.string.pay_dialog_close;
    public static final int exitMessage = R.string.pay_exit_message;
    public static final int install = R.string.pay_install;
    public static final int update = R.string.pay_update;
    public static final int message_failure = R.string.pay_message_failure;
    public static final int message_loading = R.string.pay_message_loading;
    public static final int message_pending = R.string.pay_message_pending;
    public static final int message_success = R.string.pay_message_success;
    public static final int minAmount = R.string.pay_min_amount;
    public static final int negativeButton = R.string.pay_negative_button;
    public static final int positiveButton = R.string.pay_positive_button;
    public static final int networkError = R.string.pay_network_error;
    public static final int no_pay_app = R.string.pay_no_pay_app;
    /**
     * The pay result dialog's message, with its own negative and positive labels, separate from
     * the generic negativeButton and positiveButton.
     */
    public static final int payResultMessage = R.string.pay_pay_result_message;
    public static final int payResultNegative = R.string.pay_pay_result_negative;
    public static final int payResultPositive = R.string.pay_pay_result_positive;
    public static final int percent = R.string.pay_percent;
    public static final int queryingOrder = R.string.pay_querying_order;
    public static final int shopPay = R.string.pay_shop_pay;
    public static final int shopPaySpecial = R.string.pay_shop_pay_special;
    /**
     * Ids only: formatting these needs the arguments the strings expect, passed to getString along
     * with the id.
     */
    public static final int shop_pay_amount_format = R.string.pay_shop_pay_amount_format;
    public static final int shop_pay_percent_format = R.string.pay_shop_pay_percent_format;
    public static final int loadFailed = R.string.pay_load_failed;
    /**
     * successText, failText, payingText and loadingText read the same resources as
     * message_success, message_failure, message_pending and message_loading, so editing one of
     * those strings changes both names.
     */
    public static final int successText = R.string.pay_message_success;
    public static final int failText = R.string.pay_message_failure;
    public static final int payingText = R.string.pay_message_pending;
    public static final int loadingText = R.string.pay_message_loading;
    public static final int otherReasonHint = R.string.pay_other_reason_hint;
    /**
     * totalFormat and totalSummaryFormat are separate resources, as are editHint, editHintSpecial
     * and defaultHint.
     */
    public static final int totalFormat = R.string.pay_total_format;
    public static final int discountSuffix = R.string.pay_discount_suffix;
    public static final int payTitleFormat = R.string.pay_pay_title_format;
    public static final int payInfoError = R.string.pay_pay_info_error;
    public static final int otherChannels = R.string.pay_other_channels;
    public static final int defaultHint = R.string.pay_default_hint;
    public static final int noReasonSelected = R.string.pay_no_reason_selected;
    public static final int reasonInputRequired = R.string.pay_reason_input_required;
    public static final int totalSummaryFormat = R.string.pay_total_summary_format;
    public static final int defaultPayLabel = R.string.pay_default_pay_label;
    public static final int orderNumFormat = R.string.pay_order_num_format;
    public static final int payTypeFormat = R.string.pay_pay_type_format;
    public static final int editHintSpecial = R.string.pay_edit_hint_special;
    public static final int noSelection = R.string.pay_no_selection;
    /**
     * inputRequired and reasonInputRequired are separate resources too, as are noSelection and
     * noReasonSelected.
     */
    public static final int inputRequired = R.string.pay_input_required;
    public static final int editHint = R.string.pay_edit_hint;
}
