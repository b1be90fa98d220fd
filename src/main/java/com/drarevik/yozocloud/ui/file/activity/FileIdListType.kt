/*
 * Gson type token for reading a JSON list of string IDs.
 */
package com.drarevik.yozocloud.ui.file.activity

import com.google.gson.reflect.TypeToken

class FileIdListType : TypeToken<MutableList<String>>() {}
