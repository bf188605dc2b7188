package com.belrono.kmp.uicontroller
