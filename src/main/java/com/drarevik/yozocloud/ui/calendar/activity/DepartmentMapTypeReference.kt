/*
 * Keeps the full HashMap<String, DepartmentModel> type so fastjson can parse JSON into that map.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import com.alibaba.fastjson.TypeReference
import com.drarevik.yozocloud.model.user.DepartmentModel
import java.util.HashMap

class DepartmentMapTypeReference : TypeReference<HashMap<String, DepartmentModel>>()
