package galbedex.lib.net

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Parses a JSON reply body into [cls] with Gson.
 */
class JsonRespConverter<T>(private val cls: Class<T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        return value.use { gson.fromJson(it.charStream(), cls) }
    }

    private companion object {
        val gson = Gson()
    }
}
