package kz.lanvotia.mobile.screens.main.refactor.data.mapper

import analytics3.NullableIntPair

operator fun NullableIntPair.component1() = first
operator fun NullableIntPair.component2() = second
