package util;

/**
 * The input dialog's helper object; the dialog keeps one but asks nothing of it.
 */
public class InputHelper {
}
