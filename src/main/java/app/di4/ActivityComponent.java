package app.di4;

/**
 * Activity-level scope; ActivityComponentImpl holds the bindings it exposes.
 */
public abstract class ActivityComponent implements fr.a_2, jr.a_2.a_3, jr.c_2.c_3, mr.a_2 {

}
