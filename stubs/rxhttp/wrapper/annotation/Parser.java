// Stand-in for RxHttp's @Parser annotation (rxhttp.wrapper.annotation.Parser), which no registry here serves.
// It marks a parser class for the annotation processor; the processor's output for this app (an asXxx method
// per marked parser on RxHttp) is written by hand in rxhttp.wrapper.param.RxHttp.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    /** The suffix of the generated methods: name "BaseParser" gives asBaseParser and asBaseParserList. */
    String name();
}
