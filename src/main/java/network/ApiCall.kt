package network

import cg0.c_2

interface ApiCall : c_2
