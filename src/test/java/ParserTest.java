/*
 * Calls Parser directly: eval_exp returns a value together with an error code, and SetVar sets t.
 * setDefines adds named functions and setRecursiveExp adds a sequence.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 29: Parser's public API. */
public class ParserTest {

  double value(Parser p, String exp) {
    double_val_with_error r = p.eval_exp(exp);
    assertEquals(exp, 0, r.error);
    return r.f;
  }

  /**
   * The error code for exp on a fresh Parser, with t never set.
   */
  int error(String exp) {
    return new Parser().eval_exp(exp).error;
  }

  @Test
  public void evaluatesExpressionsOfT() {
    Parser p = new Parser();
    p.SetVar(2);
    assertEquals(14, value(p, "2+3*4"), 0);
    // 2^3^2 is 512, not 64, so ^ groups from the right. -t^2 gives -4 at t=2, so the power binds
    // before the minus sign.
    assertEquals(512, value(p, "2^3^2"), 0);
    assertEquals(-4, value(p, "-t^2"), 0);
    assertEquals(1, value(p, "sin(PI/2)"), 1e-12);
    assertEquals(3, value(p, "log2(8)"), 1e-12);
    assertEquals(3, value(p, "round(sqrt(t*4.5))"), 0);
    assertEquals(1, value(p, "log2(log10(100))"), 1e-12);
  }

  @Test
  public void errorCodes() {
    // As the cases show, code 1 marks a maths error such as division by zero or a value outside a
    // function's domain. Code 2 marks bad syntax, 3 an unclosed bracket and 5 a stray closing one.
    assertEquals(1, error("1/(t-t)"));
    assertEquals(1, error("sqrt(-1)"));
    assertEquals(1, error("(-8)^(1/3)"));
    assertEquals(1, error("csc(PI)"));
    assertEquals(1, error("cot(2*PI)"));
    assertEquals(2, error("2+"));
    assertEquals(2, error("2t"));
    assertEquals(2, error("sin 1+(2)"));
    assertEquals(3, error("(2"));
    assertEquals(4, error(""));
    assertEquals(5, error("2)"));
  }

  @Test
  public void derivativesByMode() {
    Parser p = new Parser();
    p.SetVar(2);
    // At t=2, 12 is 3t² for t^3.
    assertEquals(12, p.eval_exp("t^3", 1).f, 0.01);
    p.SetVar(2);
    assertEquals(12, p.eval_exp("t^3", 2).f, 0.01);
    p.SetVar(2);
    assertEquals(6, p.eval_exp("t^3", 3).f, 0.01);
    p.SetVar(2);
    assertEquals(1, p.eval_exp("ln(t-2)", 1).error);
  }

  @Test
  public void definesAndRecursiveSequences() {
    Parser p = new Parser();
    p.setDefines(new String[] {"twice", "quad"}, new String[] {"t*2", "twice(twice(t))"}, 2);
    // quad(3) = twice(twice(3)) = twice(6) = 12.
    assertEquals(12, value(p, "quad(3)"), 0);
    // With a(0) = a(1) = 1 and each later term the sum of the two before, the terms for n = 0 to 5
    // run 1, 1, 2, 3, 5, 8. a(6) lies past the limit of 5 and gives error 1.
    p.setRecursiveExp("a", "a(n)+a(n-1)", 0, 2, new double[] {1, 1}, 5);
    assertEquals(8, value(p, "a(5)"), 0);
    assertEquals(3, value(p, "a(3)"), 0);
    assertEquals(1, p.eval_exp("a(6)").error);
    assertEquals(5, value(p, "a(4)"), 0);
  }
}
