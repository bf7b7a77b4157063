package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SgameQueryActivity$1$3$2 extends TypeToken<HashMap<String, Object>>{}
