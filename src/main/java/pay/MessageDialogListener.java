/*
 * Two-action callback of a message dialog: its action, or its close.
 */
package pay;

public interface MessageDialogListener {
    void onAction();
    void onClose();
}
