/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package info.valmelin.dzmp.model.download;

public class CustomizeException extends RuntimeException {
    public CustomizeException(String message, Throwable e) {
        super(message, e);
    }
}
