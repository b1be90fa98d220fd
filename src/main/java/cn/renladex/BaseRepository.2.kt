package cn.renladex

private val TAG = "BaseRepository"
