package app.wallet.result;

import android.content.Intent;

/** Turns an activity's result code and data into a wallet result (written: the parser's base, in no file). */
public abstract class ResultParser {
    public abstract Object parseResult(int resultCode, Intent data);
}
