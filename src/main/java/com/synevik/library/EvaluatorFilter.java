package com.synevik.library;

/**
 * Filters events with an evaluator: the match reply when the evaluator matches, the mismatch
 * reply otherwise, and neutral when not started or when evaluation fails.
 * <p>
 * The evaluator must be set before the start method is called.
 *
 * @param <E> event type
 */
public class EvaluatorFilter<E> extends MatchingFilter<E> {

  Evaluator<E> evaluator;

  @Override
  public FilterDecision decide(E event) {
    // isStarted is checked first. start only succeeds when an evaluator is set, so evaluator is
    // not read before then.
    if (!isStarted() || !evaluator.isStarted()) {
      return FilterDecision.NEUTRAL;
    }
    try {
      if (evaluator.evaluate(event)) {
        return onMatch;
      } else {
        return onMismatch;
      }
    } catch (EvaluatorException e) {
      reportError("Evaluator " + evaluator.getName() + " threw an exception", e);
      return FilterDecision.NEUTRAL;
    }
  }

  @Override
  public void start() {
    // Without an evaluator the filter stays unstarted, and decide then always returns NEUTRAL.
    if (evaluator != null) {
      super.start();
    } else {
      reportIssue("No evaluator set for filter " + getName());
    }
  }
}
