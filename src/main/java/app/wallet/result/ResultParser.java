package app.wallet.result;

import android.content.Intent;

/** Turns an activity's result code and data into a wallet result (the parsers' base). */
public abstract class ResultParser {
    public abstract Object parseResult(int resultCode, Intent data);
}
