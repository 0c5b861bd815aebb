package addressmap

import core.FragmentInjector

/** The map address screen's base under its obfuscated name: a screen over a view binding. */
typealias ProductInfo2<VB> = FragmentInjector<VB>
