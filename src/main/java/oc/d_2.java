package oc;

/** The start and end value of a keyframe (tc.a_2) made from two of them. */
public class d_2 {
}
