package oc;

/** The start and end value of a keyframe (tc.a_2) made from two of them (no member of it is called). */
public class d_2 {
}
