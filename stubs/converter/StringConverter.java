// Stand-in for wandersnail easyhttp's string converter (library not served; the caller names its package `converter`): the reply body as text.
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class StringConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
