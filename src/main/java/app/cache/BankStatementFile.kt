/*
 * Pairs a bank statement file name with the file's content, held as an encoded string.
 */
package app.cache

class BankStatementFile(
    val bankStatementFileName: String,
    val fileEncoded: String
)
