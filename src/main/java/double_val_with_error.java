/**
 * Plain holder for a double value together with two int fields, error and possible_inf.
 */
public class double_val_with_error
{
    public double f;
    public int  error;
    public int  possible_inf;
}
