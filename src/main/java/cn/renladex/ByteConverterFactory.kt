/*
 * Retrofit converter factory. Responses declared as ByteArray are read whole into memory; every
 * other response type, and every request body, goes to Gson.
 */
package cn.renladex

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * 把响应体读成 ByteArray（如图形验证码、二维码图片）；其它类型按 JSON 解析。
 */
class ByteConverterFactory : Converter.Factory() {
    private val gson = GsonConverterFactory.create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == ByteArray::class.java) {
            // use closes the body once the bytes are read, and also when reading fails.
            return Converter<ResponseBody, ByteArray> { body -> body.use { it.bytes() } }
        }
        // ByteArray has to be checked first, because the Gson factory returns a converter for any
        // type.
        return gson.responseBodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ) = gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
