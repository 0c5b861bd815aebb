package userx;

import java.io.IOException;
import java.util.Locale;

public class FormattedIoException extends IOException {
    public FormattedIoException(String format, String ret, float timestamp, float bla) {
        super(String.format(Locale.getDefault(), format, ret, timestamp, bla));
    }

    public FormattedIoException(String messageText) {
        super(messageText);
    }
}
