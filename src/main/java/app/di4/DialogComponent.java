package app.di4;

/**
 * Dialog scope combining a dialog injector with the shared mr.a_2 contract.
 */
public abstract class DialogComponent implements ir.b_2.d_2, mr.a_2 {
}
