package gc;

/** The value a fixed value callback (tc.c_2) is made with. */
public class o0_2 {
}
