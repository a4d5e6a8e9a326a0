package app.verify;

/**
 * Result of the pay app's OAuth step, sent back to AuthcodeActivity as JSON.
 */
public class AuthResult {
}
