package oms

typealias OmsApi = network.OmsApi
