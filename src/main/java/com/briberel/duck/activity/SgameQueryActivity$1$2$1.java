package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SgameQueryActivity$1$2$1 extends TypeToken<HashMap<String, Object>>{}
