/*
 * Annotation processor that claims nothing. Because process returns false, any annotations in a
 * round stay free for other processors.
 */
package app.processing;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

/**
 * Annotation processor that handles no annotations.
 */
public final class EmptyAnnotationProcessor extends AbstractProcessor {
  @Override
  public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
    return false;
  }
}
