package gc;

/** The value a fixed value callback (tc.c_2) is made with (no member of it is called). */
public class o0_2 {
}
