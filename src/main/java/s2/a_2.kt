package s2

class a_2{
    var a: o2.e_2? = null
    var b: o2.b_2? = null
    var c: x3.d_2? = null
    /**
     * d starts at zero. e is a val, so it is created once per instance.
     */
    var d: Long = 0
    val e = q2.a_2()
}
