/**
 * Evaluates text formulas in one or two single-letter variables by recursive descent. It returns
 * the value, an error code and a set of possible_inf flag bits in a double_val_with_error.
 * eval_exp resets state, checks parenthesis counts, reads the first token with get_token and calls
 * eval_exp2, which descends through eval_exp3 (* and /), eval_exp4 (unary sign), eval_exp5 (^) and
 * eval_exp6 (parentheses and calls) to atom (numbers, PI, variables); each level advances with
 * get_token, which leaves the current token in m_token and m_tok_type. Calls are tracked on the
 * m_function stack: an opening parenthesis or recognised name pushes a code, and eval_exp6 applies
 * and pops it at the closing parenthesis. Defined functions and log bases are computed by child
 * Parser instances, and setRecursiveExp precomputes a sequence table that expressions index by
 * name; errors travel as ParserErrorException up to eval_exp.
 */
public class Parser
{
  /**
   * Token kinds stored in m_tok_type; get_token sets 0 before classifying, so 0 means no token was
   * read, as at the end of the text.
   */
  static final int DELIMITER = 1,
                   VARIABLE_X = 2,
                   VARIABLE_Y = 3,
                   NUMBER = 4;
  /**
   * Shared threshold: divisors must exceed it in magnitude, ln and log arguments must exceed it,
   * the logarithm of a log base must exceed it in magnitude, and tan, sec, csc and cot reject
   * arguments within it of an asymptote.
   */
  static final double EPS = 1.0000000000000002e-10; //tolerance

  //functions
  static final int
    SIN = 1, COS = 2, TAN = 3, ARCSIN = 4,
    ARCCOS = 5, ARCTAN = 6, SINH = 7, COSH = 8,
    TANH = 9, SEC = 10, CSC = 11, COT = 12,
    ARCSEC = 13, ARCCSC = 14, ARCCOT = 15, LN = 16,
    LOG = 17, SQRT = 18, EXP = 19, ABS = 20, ROUND = 21;


  /**
   * Codes on m_function from DEFINE upward name defined functions: DEFINE+j selects entry j of
   * m_function_names and m_function_exp, so the first define is 100 and eval_exp6 subtracts DEFINE
   * to get the index back.
   */
  static final int DEFINE = 100;		
  /**
   * Stack code for a call of the sequence named m_sequence_name; eval_exp6 turns it into a lookup
   * in m_sequence.
   */
  static final int SEQUENCE = 200;				
//    ERROR MESSAGES
//
//    ERROR code     reason
//    0			no error
//    1			illegal argument
//    2			syntax error
//    3			paranthesis missmatch
//    4                 empty expression error
//    5                 insufficient number of arguments
//

  CharPtr m_exp; // ptr for current location in expression
  /**
   * Empty when the text is exhausted, which is why eval_exp2 to eval_exp6 test the length before
   * charAt.
   */
  String m_token; // current token
  /**
   * Name read by the last isfunction, isdefine or issequence call; get_token uses its length to
   * find where the name ends before the '('.
   */
  String m_function_name; // current function name
  int m_tok_type; // token type
  double m_x,m_y; //variables

  /**
   * Lower and upper case of the first variable letter, so by default both 't' and 'T' read m_x;
   * the second pair is matched only while m_fUseYVar is true.
   */
  char m_var1l,m_var1u; //one of this strings will be used for
  char m_var2l,m_var2u; //expression in alhabetic

  boolean m_fUseYVar;
  /**
   * Stack of pending call codes with one entry per open parenthesis: 0 for a plain parenthesis, a
   * function constant, DEFINE+j or SEQUENCE. m_cur_func is its top index and is -1 when empty; the
   * array holds 20 levels.
   */
  int [] m_function= new int[20]; //name of functions or variables
  int m_cur_func; // current function
  /**
   * Bit flags OR-ed during evaluation and copied into each result: 1 by division, negative
   * exponents, tan, sec, csc, cot, ln and log; 2 by fractional exponents, arcsin, arccos, arcsec,
   * arccsc, ln, log and sqrt; 4 by sin, cos, tan, sec, csc and cot.
   */
  int m_possible_inf;
  /**
   * Define tables, replaced by setDefines; only the first m_define_n entries are searched.
   */
  String [] m_function_names=new String[10];
  String [] m_function_exp=new String[10];
  int m_define_n;
  /**
   * Base text for each log call, stored at the same stack level as its LOG code; for "log2(8)"
   * that level holds "2".
   */
  String [] m_log_base_exp=new String[20]; //base of the log at each level of m_function

  /**
   * Set by setRecursiveExp; until then issequence never matches.
   */
  boolean m_recursive=false;
  double []m_sequence;
  String  m_sequence_name;
  /**
   * m_max_index is the last valid index into m_sequence; m_min_index is where the given first
   * values begin.
   */
  int m_min_index, m_max_index;

  /**
   * True while an evaluation runs on this object; eval_exp and the setters wait until it is false,
   * so nested calls on the same object must clear it first.
   */
  boolean m_inside_eval=false;

  /**
   * Starts with variable letters t and y, both values 0 and only the first variable active; reset
   * then empties the token and the call stack.
   */
  public Parser()
  {
    m_x=0.0;
    m_y=0.0;
    m_fUseYVar=false;
    m_var1l='t';
    m_var1u='T';
    m_var2l='y';
    m_var2u='Y';
    reset();
  }

  /**
   * Counts occurrences of c by restarting indexOf one past each hit; for ("a(b)(c", '(') it
   * returns 2, and 0 when c is absent.
   */
  public static int NumberOfChars(String str,char c)
  {
       int nStartFromPos=0;
       int nNumber=0;
       int nFoundPos = str.indexOf(c,nStartFromPos);
       while(nFoundPos>=0)
       {
         nNumber++;
         nFoundPos= str.indexOf(c,nFoundPos+1);
       }
       return nNumber;
  }

  /**
   * Sets both letters and values and enables the second variable; the wait before it keeps a
   * running evaluation from seeing values change part-way.
   */
  public void SetVar(char var_name1, char var_name2, double x, double y)
  {
    while(m_inside_eval==true){};
    SetVar1Char(var_name1);
    SetVar2Char(var_name2);
    m_x=x;
    m_y=y;
    m_fUseYVar=true;
  }

  /**
   * Switches to one-variable mode: with m_fUseYVar cleared the second letter is no longer read as
   * a variable, so an expression using y ends in error 2.
   */
  public void SetVar(char var_name, double x)
  {
    while(m_inside_eval==true){};
    SetVar1Char(var_name);
    m_x=x;
    m_fUseYVar=false;
  }

  /**
   * Keeps the current first letter and changes only its value; like the two-argument form it turns
   * the second variable off.
   */
  public void SetVar(double x)
  {
     SetVar(m_var1l,x);
  }
  /**
   * Keeps both current letters and enables the second variable.
   */
  public void SetVar(double x, double y)
  {
     SetVar(m_var1l, m_var2l,x,y);
  }


  /**
   * Stores both cases through String conversion so get_token can match the letter in either case
   * with two plain comparisons.
   */
  public void SetVar1Char(char c)
  {
   while(m_inside_eval==true){};
   char [] cr=new char[1];
   cr[0]=c;
   m_var1l=new String(cr).toLowerCase().charAt(0);
   m_var1u=new String(cr).toUpperCase().charAt(0);
  }
  /**
   * Unlike SetVar1Char, this also enables the second variable.
   */
  public void SetVar2Char(char c)
  {
   while(m_inside_eval==true){};
   char [] cr=new char[1];
   cr[0]=c;
   m_var2l=new String(cr).toLowerCase().charAt(0);
   m_var2u=new String(cr).toUpperCase().charAt(0);
   m_fUseYVar=true;
  }


  /**
   * Consumes one operand: a variable yields its current value, a NUMBER token yields PI or its
   * parsed value, then the next token is read. Any other token, such as an operator where an
   * operand is expected, is error 2.
   */
  double atom()
  {
   double temp;
   switch(m_tok_type)
    {
      case VARIABLE_X:
      {
        temp=m_x;
        get_token();
        return temp;
      }
      case VARIABLE_Y:
      {
        temp=m_y;
        get_token();
        return temp;
      }
      case NUMBER:
      {
        // Only the PI branch of get_token makes NUMBER tokens starting with P, since numeric
        // tokens start with a digit or a dot.
        if((m_token.length()>0)&&((m_token.charAt(0)=='P')||(m_token.charAt(0)=='p')))
        temp=Math.PI;
        else
        try
        {
          // A leading dot is accepted by the parse, so ".5" gives 0.5.
          temp=new Double(m_token).doubleValue();
        }
        catch (NumberFormatException lError)
        {
          throw new ParserErrorException(2);
        }
        get_token();
        return temp;
      }
      default:
      {
        throw new ParserErrorException(2);
      }
    }
  }

/**
 * Single evaluation at the current variable values. The parenthesis check compares totals only, so
 * an order such as ")(" passes it and fails later in atom with error 2. Every return path clears
 * m_inside_eval.
 */
public double_val_with_error eval_exp(String strExp)
{
  while(m_inside_eval==true){};
  m_inside_eval=true;
  // Clears any stack or token left behind by an earlier evaluation that threw part-way.
  reset();
  double_val_with_error dve = new double_val_with_error();
   m_exp=new CharPtr(strExp);

  int nStartFromPos=0;
  int nTotalLeftParanth=0;
  int nFoundPos=strExp.indexOf('(',nStartFromPos);
  while(nFoundPos>=0)
  {
    nTotalLeftParanth++;
    nFoundPos=strExp.indexOf('(',nFoundPos+1);
  }
  int nTotalRightParanth= 0;
  nFoundPos=strExp.indexOf(')',nStartFromPos);
  while(nFoundPos>=0)
  {
    nTotalRightParanth++;
    nFoundPos=strExp.indexOf(')',nFoundPos+1);
  }
  if(nTotalLeftParanth<nTotalRightParanth)
  {
    dve.f=0.0;
    dve.error=5;
    dve.possible_inf=m_possible_inf;
    m_inside_eval=false;
    return dve;
  }
  else if(nTotalLeftParanth> nTotalRightParanth)
  {
    dve.f=0.0;
    dve.error=3;
    dve.possible_inf=m_possible_inf;
    m_inside_eval=false;
    return dve;
  }


  try
  {
    // Reads the first token; an unknown character such as '#' returns error 2 from here.
    get_token();
  }
  catch (ParserErrorException lError)
  {
    dve.f=0.0;
    dve.error=lError.error; //real error
    dve.possible_inf=m_possible_inf;
    m_inside_eval=false;
    return dve;
  }

  // An empty first token means nothing was read: error 4 when m_exp reports zero length, otherwise
  // error 2.
  if (m_token.length()==0)
  {
    dve.f=0.0;
    if(m_exp.GetLen()==0) // Set expression is empty error
      dve.error=4;
    else
      dve.error=2; // Set syntax error
    dve.possible_inf=m_possible_inf;
    m_inside_eval=false;
    return dve;
  }


  try
  {
    // eval_exp2 returns at the first token that is not + or -, and the flags gathered on the way
    // are returned with the value.
    dve.f=eval_exp2();
    dve.error=0;
    dve.possible_inf=m_possible_inf;
    m_inside_eval=false;
    return dve;
  }
  catch (ParserErrorException lError)
  {
    dve.f=0.0;
    dve.error=lError.error; //real error
    dve.possible_inf=m_possible_inf;
    m_inside_eval=false;
    return dve;
  }


}

  /**
   * Mode 0 is a plain evaluation; modes 1 to 3 approximate the first three derivatives with
   * respect to the first variable by forward differences with step h, each from two evaluations of
   * the next lower mode. Every step moves m_x with SetVar, so m_x is left larger than on entry (by
   * h, 3h or 7h) and the second variable is switched off.
   */
  public double_val_with_error eval_exp(String strExp, int mode)
  {
//    ERROR MESSAGES
//
//    ERROR code     reason
//    0			no error
//    1			illegal argument
//    2			syntax error
//    3			paranthesis missmatch
//    4                 empty expression error
//    5                 insufficient number of arguments
//

    while(m_inside_eval==true){};
    m_inside_eval=true;
    reset();
    // Step shared by all derivative modes.
    double h = 0.0001;
    double_val_with_error dve = new double_val_with_error();

    int nStartFromPos=0;
    int nTotalLeftParanth=0;
    int nFoundPos=strExp.indexOf('(',nStartFromPos);
    while(nFoundPos>=0)
    {
      nTotalLeftParanth++;
      nFoundPos=strExp.indexOf('(',nFoundPos+1);
    }
    int nTotalRightParanth= 0;
    nFoundPos=strExp.indexOf(')',nStartFromPos);
    while(nFoundPos>=0)
    {
      nTotalRightParanth++;
      nFoundPos=strExp.indexOf(')',nFoundPos+1);
    }
    if(nTotalLeftParanth<nTotalRightParanth)
    { // Insufficient number of arguments
      dve.f=0.0;
      dve.error=5;
      dve.possible_inf=m_possible_inf;
      m_inside_eval=false;
      return dve;
    }
    else if(nTotalLeftParanth> nTotalRightParanth)
    { // Paranthesis missmatch error
      dve.f=0.0;
      dve.error=3;
      dve.possible_inf=m_possible_inf;
      m_inside_eval=false;
      return dve;
    }

    double_val_with_error temp1,temp2;
    switch(mode)
    {
      case 0:
      {
        // Cleared before each nested eval_exp or SetVar on this object, since both wait while the
        // flag is true and would otherwise never return.
        m_inside_eval=false;
        dve=eval_exp(strExp);
        return dve;
      }

      case 1:
      { // first derivative
        m_inside_eval=false;
        temp1=eval_exp(strExp);
        m_inside_eval=false;
        // Moves to x+h; for t^2 at x=1 the two results are 1 and 1.00020001, so the estimate is
        // 0.00020001/0.0001 = 2.0001.
        SetVar(m_var1l,m_x+h);
        m_inside_eval=false;
        temp2=eval_exp(strExp);
        m_inside_eval=true;
        // Both error codes are checked, but possible_inf of the result depends only on the first
        // evaluation: 0 when it raised no flags, 2 otherwise.
        if ((temp1.error<=0)&&(temp2.error<=0))
        {
          dve.f=(temp2.f-temp1.f)/h; //properly calculated first derivative
          dve.error=0;
          if(temp1.possible_inf==0)
          dve.possible_inf=0;
          else
          dve.possible_inf=2; // true error
          m_inside_eval=false;
          return dve;
        }
        else
        {
          dve.f=0;
          dve.error=Math.max(temp1.error,temp2.error);
          if(temp1.possible_inf==0)
            dve.possible_inf=0;
          else
            dve.possible_inf=2; // true error
          m_inside_eval=false;
          return dve;
        }
      }

      case 2:
      {
        m_inside_eval=false;
        temp1=eval_exp(strExp,1); // first derivative
        m_inside_eval=false;
        // The inner mode-1 call has already left m_x at x+h, so this moves to x+2h; the two
        // first-derivative estimates are 2h apart, hence division by h and then by 2.
        SetVar(m_var1l,m_x+h);
        m_inside_eval=false;
        temp2=eval_exp(strExp,1);
        m_inside_eval=true;
        if ((temp1.error<=0)&&(temp2.error<=0))
        {
          dve.f=((temp2.f-temp1.f)/h)/2.0; //properly calculated second derivative
          dve.error=0;
          if(temp1.possible_inf==0)
          dve.possible_inf=0;
          else
          dve.possible_inf=2; // true error
          m_inside_eval=false;
          return dve;
        }
        else
        {
          dve.f=0;
          dve.error=Math.max(temp1.error,temp2.error); //include only real errors
          if(temp1.possible_inf==0)
          dve.possible_inf=0;
          else
         dve.possible_inf=2; // true error
         m_inside_eval=false;
         return dve;
        }
      }

      case 3:
      {
        m_inside_eval=false;
        temp1=eval_exp(strExp,2); //second derivative
        m_inside_eval=false;
        // The inner mode-2 call leaves m_x at x+3h, so this moves to x+4h and the two
        // second-derivative estimates are 4h apart, hence division by h and then by 4.
        SetVar(m_var1l,m_x+h);
        m_inside_eval=false;
        temp2=eval_exp(strExp,2);
        m_inside_eval=true;
        if ((temp1.error<=0)&&(temp2.error<=0))
        {
          dve.f=((temp2.f-temp1.f)/h)/4.0; //properly calculated third derivative
          dve.error=0;
          if(temp1.possible_inf==0)
          dve.possible_inf=0;
          else
          dve.possible_inf=2; // true error
          m_inside_eval=false;
          return dve;
        }
        else
        {
          dve.f=0;
          dve.error=Math.max(temp1.error,temp2.error); //include only real errors
          if(temp1.possible_inf==0)
          dve.possible_inf=0;
          else
          dve.possible_inf=2; // true error
          m_inside_eval=false;
          return dve;
        }
       }

       default:
       {  // default case if nothing happens
         // Any mode outside 0 to 3 returns 0 with no error and no flags.
         dve.error=0;
         dve.f=0.0;
         dve.possible_inf=0;
         m_inside_eval=false;
         return dve;
       }
    } // end switch
  }  //end eval_exp


  // Add or subtract two terms.
  double eval_exp2() {
      char  op;
      double result;
    double partial_result;


    result = eval_exp3();
    // Left-associative, so 5-2-1 subtracts in order to give 2; a sign that starts a term is
    // handled as unary by eval_exp4 instead.
    while((m_token.length()>0)&&((m_token.charAt(0) == '+') ||(m_token.charAt(0) == '-'))) {
     op = m_token.charAt(0);
     get_token();
     partial_result = eval_exp3();
     switch(op) {
        case '-':
           result = result - partial_result;
           break;
        case '+':
           result = result + partial_result;
           break;
     }
    }
    return result;
  }

  // Multiply or divide two factors.
  double eval_exp3() {
      char  op;
      double result;
    double partial_result;

    result = eval_exp4();
    // Left-associative like eval_exp2, so 8/2/2 gives 2.
    while((m_token.length()>0)&&((m_token.charAt(0) == '*') ||
          (m_token.charAt(0) == '/'))) {
    op = m_token.charAt(0);
         get_token();
         partial_result = eval_exp4();
         switch(op) {
           case '*':
                  result = result * partial_result;
                  break;
        case '/':
                  // Flag bit 1 is raised for every division, even when the divisor is far from
                  // zero.
                  m_possible_inf|=1;
        // Divisors within EPS of zero, including small nonzero values, give error 1 instead of an
        // infinite result.
        if(Math.abs(partial_result) > EPS)
          {
              result = result / partial_result;
          }
          else
                  {
                    throw new ParserErrorException(1); //devision by zero?
                  }
        break;
      }
    }
    return result;
  }

  // Evaluate a unary + or -.
  double eval_exp4() {
    double result;

    char op=0;

    // Only one sign is taken: in "--2" the second '-' reaches atom and gives error 2. The sign is
    // applied after eval_exp5, so -2^2 gives -4.
    if((m_tok_type==DELIMITER)&&m_token.length()>0&&((m_token.charAt(0) == '+') || (m_token.charAt(0) == '-'))) {
      op = m_token.charAt(0);
          get_token();
    }

    result = eval_exp5();
    if(op=='-')
          result = -result;
    return result;
  }

  // Process an exponent.
  double eval_exp5()
  {
      double result;
      double partial_result;
    result = eval_exp6();

    if(m_token.length()>0&&m_token.charAt(0) == '^')
    {
      get_token();
      // The exponent recurses into eval_exp5, so ^ groups to the right (2^3^2 is 2^9 = 512), and a
      // signed exponent needs parentheses: 2^-2 is error 2 while 2^(-2) is accepted.
      partial_result = eval_exp5();
      // A zero exponent gives 1 for any base, 0^0 included.
      if(partial_result == 0.0) // zero exponent
      {
        result = 1;
      }
      else
      {
        // A fractional part is detected by subtracting the truncated value: for 0.5 that leaves
        // 0.5, so bit 2 is set, and with a negative base such as (-8)^0.5 the result is error 1.
        if(partial_result-(int)(partial_result)!=0.0)
        m_possible_inf|=2;
        if(((partial_result-(int)(partial_result))!=0.0)&&((result>=0.0)==false))
        {
          throw new ParserErrorException(1); //true error
        }
        if(partial_result>=0.0)
        {
          result=Math.pow(result,partial_result);
        }
        else
        {
          // Negative exponents are computed as reciprocals: 2^(-2) = 1/2^2 = 0.25.
          result=1.0/(Math.pow(result,-partial_result));
          m_possible_inf|=1;
        }
      }
    }
    return result;
  }

  // Process a parenthesized expression.
  double eval_exp6()
  {
    double result = 0.0;
    // The '(' token comes either from a plain parenthesis or from a function name that get_token
    // turned into '(' after its code was pushed; either way the top of m_function says what to
    // apply to the inner value.
    if(m_token.length()>0&&m_token.charAt(0) == '(')
    {
      get_token();
      result = eval_exp2();
      // A plain parenthesis leaves code 0 on top, which hits default in the switch and neither
      // range below, so only the pop happens.
      if((m_cur_func>=0))
      {
        switch(m_function[m_cur_func])
        {
          case SIN:
            {
              m_possible_inf|=4;
              result=Math.sin(result); break;
            }
          case COS:
            {
              m_possible_inf|=4;
              result=Math.cos(result); break;
            }
          case TAN:
            {
              // A copy is shifted by multiples of π into (-π/2, π/2] only to test for the
              // asymptote, while tan itself uses the unshifted value; for 3π/2 the copy becomes
              // π/2 and error 1 results.
              double x=result;
              m_possible_inf|=1;
              m_possible_inf|=4;
              if(x>0.0)
                {
                  while(x>(Math.PI/2.0))
                    x-=Math.PI;
                }
              else
                {
                  while(x<-Math.PI/2.0)
                    x+=Math.PI;
                }

              if((Math.abs(x-Math.PI/2.0)>EPS)&&(Math.abs(x+Math.PI/2.0)>EPS))
              {
                result=Math.tan(result);

              }
              else
                {
                  throw new ParserErrorException(1); //asimptot
                }
              break;
            }
          case ARCSIN:
            {
              m_possible_inf|=2;
              if((result>=-1)&&(result<=1))
                result=Math.asin(result);
              else
              {
                throw new ParserErrorException(1); //true error
              }

              break;
            }
          case ARCCOS:
            {
              m_possible_inf|=2;
              if((result>=-1)&&(result<=1))
                result=Math.acos(result);
              else
              {
                throw new ParserErrorException(1); //out of domain
              }

              break;
            }
          case ARCTAN:
            {
              result=Math.atan(result); break;
            }
          case SINH:
            {
              // The hyperbolic functions are built directly from exp values.
              result=(Math.exp(result)-Math.exp(-result))/2.0; break;
            }
          case COSH:
            {
              result=(Math.exp(result)+Math.exp(-result))/2.0; break;
            }
          case TANH:{
              result=(Math.exp(result)-Math.exp(-result))/2.0/((Math.exp(result)+Math.exp(-result))/2.0);
              break;
            }
          case SEC:
            {
              // Same asymptote test as TAN, since cos is zero exactly where tan has its poles.
              double x=result;
              m_possible_inf|=1;
              m_possible_inf|=4;
              if(x>0.0)
                {
                  while(x>(Math.PI/2.0))
                    x-=Math.PI;
                }
              else
                {
                  while(x<-Math.PI/2.0)
                    x+=Math.PI;
                }

              if((Math.abs(x-Math.PI/2.0)>EPS)&&(Math.abs(x+Math.PI/2.0)>EPS))
              {
                result=1.0/Math.cos(result);
              }
              else
                {
                  throw new ParserErrorException(1); //asimptot
                }
              break;
            }
          case CSC:
            {
              // Shifted by π into [0, π], then rejected within EPS of either end; csc(0) and
              // csc(π) give error 1.
              double x=result;
              m_possible_inf|=1;
              m_possible_inf|=4;
              if(x>0.0)
                {

                  while(x>Math.PI)
                   { x-=Math.PI;
                    }

                }
              else
                {
                  while(x<0.0)
                    x+=Math.PI;
                }

              if((Math.abs(x)>EPS)&&(Math.abs(x-Math.PI)>EPS))
                {
                  result=1.0/Math.sin(result);
                }
              else
              {
                throw new ParserErrorException(1); //asimptot
              }
              break;
            }
          case COT:
            {
              // Same reduction into [0, π] as CSC, since cot has its poles where sin is zero.
              double x=result;
              m_possible_inf|=1;
              m_possible_inf|=4;
              if(x>0.0)
                {

                  while(x>Math.PI)
                    x-=Math.PI;
                }
              else
                {
                  while(x<0.0)
                    x+=Math.PI;
                }

              if((Math.abs(x)>EPS)&&(Math.abs(x-Math.PI)>EPS))
                {
                  result=1.0/Math.tan(result);
                }
              else
              {
                throw new ParserErrorException(1); //asimptot
              }
              break;
            }
          case ARCSEC:
            {
              m_possible_inf|=2;
              // Domain is |result| ≥ 1; acos(1/result) lies in [0, π], so arcsec(-1) = π.
              if(result<=-1.0||result>=1.0)
              {
                result=Math.acos(1.0/result);
              }
              else
              {
                throw new ParserErrorException(1); //outside domain
              }
              break;
            }
          case ARCCSC:
            {
              m_possible_inf|=2;
              if(result<=-1.0||result>=1.0)
              {
                // asin(1/result) lies in [-π/2, π/2]; arccsc(2) = asin(0.5) = π/6.
                result=Math.asin(1.0/result);
              }
              else
              {
                throw new ParserErrorException(1); //outside domain
              }
              break;
            }
          case ARCCOT:
            {
              // Shifted arctangent with values in (0, π): arccot(1) = -π/4 + π/2 = π/4, and
              // negative arguments land above π/2.
              result=Math.atan(-result)+Math.PI/2.0;
              break;
            }
          case LN:{
              m_possible_inf|=1;
              m_possible_inf|=2;
              // Arguments at or below EPS are rejected, so tiny positive values fail as well as
              // zero and negatives.
              if(result>EPS)
              {
                result=Math.log(result);
              }
              else
              {
                throw new ParserErrorException(1); //non positive argument
              }break;
            }
          case LOG:{
              m_possible_inf|=1;
              m_possible_inf|=2;
              double lResult=result;
              if(lResult>EPS)
              {
                // The base is evaluated by a fresh Parser that sees only the first variable at its
                // current value, so a base such as "t" works; no define tables or sequence are
                // passed to it.
                Parser lParser = new Parser();
                lParser.SetVar(m_var1l,m_x);

                double_val_with_error dve2= lParser.eval_exp(m_log_base_exp[m_cur_func]);
                if(dve2.error>0)
                {
                  if(dve2.error>2)
                    dve2.error=2; //preserve consistency of error codes
                  throw new ParserErrorException(dve2.error); //invalid base expression
                }
                else
                {
                  // A base whose logarithm is within EPS of zero (a base near 1) or is NaN (a
                  // negative base) gives error 1; log2(8) gives ln 8 / ln 2 = 3.
                  if(Math.abs(Math.log(dve2.f))>EPS)
                    result=Math.log(lResult)/Math.log(dve2.f);
                  else
                  {
                    throw new ParserErrorException(1); //divide by zero
                  }
                }
              }
              else
              {
                throw new ParserErrorException(1); //non positive argument
              }
              break;
            }

          case SQRT:{
              m_possible_inf|=2;
              if(result>=0)
              {
                result=Math.sqrt(result);
              }
              else
              {
                throw new ParserErrorException(1); //negative argument
              }
              break;
            }
          case EXP:{
              result=Math.exp(result);
              break;
            }
          case ABS:{
            result=Math.abs(result);
            break;
          }
          case ROUND:{
            // Math.round rounds halves upward, so -2.5 becomes -2 and 2.5 becomes 3.
            result=Math.round(result);
            break;
          }
          default: break;
        }  //end switch
        // A defined function is run by a child Parser that receives the same define tables, so one
        // define can call another, with the variable 't' bound to the argument: with f defined as
        // "t^2", f(3) gives 9. The child's flags are merged and its error rethrown.
        if(m_function[m_cur_func]-DEFINE>=0&&m_function[m_cur_func]-DEFINE<m_define_n)
        {
          double_val_with_error temp;
     Parser lParser = new Parser();
          lParser.setDefines(m_function_names,m_function_exp,m_define_n);
          lParser.SetVar('t',result);
          temp=lParser.eval_exp(m_function_exp[m_function[m_cur_func]-DEFINE]);
          m_possible_inf|=temp.possible_inf;
          if(temp.error!=0)
          {
            throw new ParserErrorException(temp.error);
          }
          else
            result=temp.f;
        }
        if(m_function[m_cur_func]==SEQUENCE)
        {
          // The argument is truncated to int and indexes the array directly, with no min_index
          // offset: 2.7 reads element 2. An index outside 0..m_max_index gives error 1.
          if(((int)result<0)||((int)result>m_max_index))
            throw new ParserErrorException(1);
          result=m_sequence[(int)result];
        }

        // After the inner expression the token must be ')' or empty at the end of the text;
        // anything else, such as the '(' in "(t(1))", is error 3.
        if(m_token.length()>0)
          if(m_token.charAt(0)!=')')
          {
            throw new ParserErrorException(3); // not properly matching paranthesis
          }
        //clear function name position and move to the previous one
        m_function[m_cur_func]=0;
        m_cur_func--;
      }

      // Moves past the ')' that closed this level.
      get_token();
    }
    else
    {
      // Without a parenthesis the current token must be an operand.
      result = atom();
    }
    return result;
  }

  /**
   * Before classifying, the previous token's type and first character are kept so that an operand
   * or function name right after an operand or ')', or a '(' right after ')', is error 2.
   * Juxtaposition never means multiplication: "2t", "2sin(t)" and ")(" are rejected.
   */
  void get_token() {

    int prev_tok_type=m_tok_type; // type of the previous token
    m_tok_type=0;
    char originalc=' ';
    if(m_token.length()>0)
      originalc=m_token.charAt(0);
    m_token="";


    // At the end of the text m_token stays empty and m_tok_type 0, which the callers treat as end
    // of input.
    if(m_exp.GetLen() == 0) return;

    // skip over whitespace characters
    char c=m_exp.GetC();
    while(c==' '||c=='\t') {
      m_exp.Next();
      c=m_exp.GetC();
    }



    // check for a delimiter
    if(isdelim(c)==true) {
      if((c=='(')&&(originalc==')'))
      {
        throw new ParserErrorException(2);
      }
      m_tok_type = DELIMITER;

      // A plain '(' pushes code 0 so that every ')' handled by eval_exp6 has a level to pop, as a
      // function's '(' does.
      if(c=='(')
       m_function[++m_cur_func]=0;

      m_token+=c;
      m_exp.Next();
      return;
    }

    // Names are tried in order: built-in functions, defines, the sequence name, and only then
    // single variable letters, so "tan(" is a call although it starts with the letter t, and a
    // define named like a built-in is never reached. A successful test has already pushed its
    // code.
    if (isfunction(m_exp.GetS())==true)
    {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
        m_tok_type=DELIMITER;
        // Skips the name and any spaces up to '(' and returns '(' as the token; isfunction has
        // already pushed the code. Anything else before the '(' is error 2.
        int lNameEnd=m_exp.pos+m_function_name.length();
        while(m_exp.GetC()!='(')
        {
          if((m_exp.pos>=lNameEnd)&&(m_exp.GetC()!=' '))
            throw new ParserErrorException(2);
          m_exp.Next();
        }
        m_token+='(';
        m_exp.Next();
        return;
      }
      else
      {
        throw new ParserErrorException(2);
      }
    }




    if (isdefine(m_exp.GetS())==true) //procedura za definiran zbor
    {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
        m_tok_type=DELIMITER;
        int lNameEnd=m_exp.pos+m_function_name.length();
        while(m_exp.GetC()!='(')
        {
          if((m_exp.pos>=lNameEnd)&&(m_exp.GetC()!=' '))
            throw new ParserErrorException(2);
          m_exp.Next();
        }
        m_token+='(';
        m_exp.Next();
        return;
      }
      else
      {
        throw new ParserErrorException(2);
      }


    }


    if(issequence(m_exp.GetS())==true)
    {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
        m_tok_type=DELIMITER;
        int lNameEnd=m_exp.pos+m_function_name.length();
        while(m_exp.GetC()!='(')
        {
          if((m_exp.pos>=lNameEnd)&&(m_exp.GetC()!=' '))
            throw new ParserErrorException(2);
          m_exp.Next();
        }
        m_token+='(';
        m_exp.Next();
        return;
      }
      else
      {
        throw new ParserErrorException(2);
      }
    }



    // Variables are single letters, so with the defaults "tt" is error 2 as a variable following a
    // variable.
    if((c==m_var1l)||(c==m_var1u))
    {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
        m_tok_type = VARIABLE_X;
        m_token+=c;
        m_exp.Next();
        return;
      }
      else
      {
        throw new ParserErrorException(2);
      }
    }

    if(((c==m_var2l)||(c==m_var2u))&&(m_fUseYVar))
    {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
        m_tok_type = VARIABLE_Y;
        m_token+=c;
        m_exp.Next();
        return;
      }
      else
      {
        throw new ParserErrorException(2);
      }
    }


    // check for a number
    if((c >= '0' && c <= '9') || (c == '.')) {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
// collect digits and decimal point
        m_tok_type = NUMBER;
        do {
          m_token+=c;
          m_exp.Next();
          c=m_exp.GetC();
     } while((c >= '0' && c <= '9') || (c == '.'));

    // if 'e_value' has been entered

        if(c=='E'||c=='e')
        {
          // The exponent letter and any following digits are appended, so "2e3" becomes one token
          // worth 2000.
          do {
            m_token+=c;
            m_exp.Next();
            c=m_exp.GetC();
          } while((c >= '0' && c <= '9'));

          // Only a '-' right after the exponent letter is taken, so "1e+5" leaves "1e" and atom
          // reports error 2. "1.2.3" is also collected whole and fails the same way.
          if((c=='-')&&(m_token.charAt(m_token.length()-1)=='e'||m_token.charAt(m_token.length()-1)=='E'))
          {
            do {
              m_token+=c;
              m_exp.Next();
              c=m_exp.GetC();
              // A character below '0', such as ')' or an operator, ends the token right after the
              // minus sign or its digits.
              if(c<'0')
                return;

            } while((c >= '0' && c <= '9'));
            return;
          }
        }

    return;
      }
      else
      {
        throw new ParserErrorException(2);
      }
    }

    // pi is matched in any mix of case without checking what follows, so "pix" reads PI and then
    // fails on x with error 2.
    if((m_exp.GetC(0)=='P'||m_exp.GetC(0)=='p')&&(m_exp.GetC(1)=='I'||m_exp.GetC(1)=='i'))
    {
      if((originalc!=')')&&(prev_tok_type!=VARIABLE_X)&&(prev_tok_type!=VARIABLE_Y)&&(prev_tok_type!=NUMBER))
      {
        m_tok_type=NUMBER;
        m_token+="PI";
        m_exp.Next();
        m_exp.Next();
        return;
      }
      else
      {
         throw new ParserErrorException(2);
      }
    }
    else
    {
      throw new ParserErrorException(2);
    }
  }

  /**
   * Takes the name up to '(' or a space like isfunction, but compares case-sensitively against the
   * first m_define_n names and pushes DEFINE plus the index of the first match, so duplicates
   * resolve to the earliest entry.
   */
  boolean isdefine(String test)
  {
    int i=0;
    m_function_name="";
    while((i<test.length())&&(test.charAt(i)!='(')&&(test.charAt(i)!=' '))
    {
      m_function_name+=test.charAt(i);
      i++;
    }
    for(int j=0;j<m_define_n;j++)
    {
      if(m_function_name.equals(m_function_names[j]))
      {
        m_function[++m_cur_func]=DEFINE+j;//NUMBER of the define function
        return true;
      }
    }
    return false;
  }

  // Return true if c is a delimiter.
  public static boolean isdelim(char c) {
    if((c == ' ') || (c == '+') || (c == '-') ||
      (c == '/') || (c == '*') || (c == '^') ||
      (c == '(') || (c == ')') ||(c =='\t') ||
      (c=='\r')||(c=='\0')) return true;
    return false;
  }

  // Return true if c is a function name
  boolean isfunction(String test) {
    // Only the text before the first '(' or space is compared, so "sin (t)" and "sin(t)" both
    // match while "sint" does not; all names except log ignore case.
    int i=0;
    m_function_name="";
    while((i<test.length())&&(test.charAt(i)!='(')&&(test.charAt(i)!=' '))
    {
      m_function_name+=test.charAt(i);
      i++;
    }

    if(m_function_name.equalsIgnoreCase("sin"))
    {
      m_function[++m_cur_func]=SIN;//NUMBER of the sinus function
      return true;
    }
    else if(m_function_name.equalsIgnoreCase("cos")){
      m_function[++m_cur_func]=COS; //NUMBER of the cosinus function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("tan")){
      m_function[++m_cur_func]=TAN; //NUMBER of the tangent function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("arcsin")){
      m_function[++m_cur_func]=ARCSIN; //NUMBER of the arc-sinus function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("arccos")){
      m_function[++m_cur_func]=ARCCOS; //NUMBER of the arc-cosinus function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("arctan")){
      m_function[++m_cur_func]=ARCTAN; //NUMBER of the arc-tangent function
      return true;
    }

  else if(m_function_name.equalsIgnoreCase("sinh")){
      m_function[++m_cur_func]=SINH; //NUMBER of the hyperbolic sinus function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("cosh")){
      m_function[++m_cur_func]=COSH; //NUMBER of the hyperbolic cosinus function
     return true;
    }
  else if(m_function_name.equalsIgnoreCase("tanh")){
      m_function[++m_cur_func]=TANH; //NUMBER of the hyperbolic tangens function
      return true;
    }

    else if(m_function_name.equalsIgnoreCase("sec")){
      m_function[++m_cur_func]=SEC; //NUMBER of the secant function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("csc")){
      m_function[++m_cur_func]=CSC; //NUMBER of the cosecant function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("cot")){
      m_function[++m_cur_func]=COT; //NUMBER of the cotangent function
    return true;
    }
  else if(m_function_name.equalsIgnoreCase("arcsec")){
      m_function[++m_cur_func]=ARCSEC; //NUMBER of the arc-secant function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("arccsc")){
      m_function[++m_cur_func]=ARCCSC; //NUMBER of the arc-cosecant function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("arccot")){
      m_function[++m_cur_func]=ARCCOT; //NUMBER of the arc-cotangent function
      return true;
    }
  else if(m_function_name.equalsIgnoreCase("ln")){
      m_function[++m_cur_func]=LN; //NUMBER of the natural lorgarithm function
      return true;
    }
  else if(m_function_name.startsWith("log")){
      m_function[++m_cur_func]=LOG; //NUMBER of the logarithm function, base follows the name
      // log is matched by prefix and case-sensitively: "log10" stores the base text "10" at this
      // stack level, and "LOG10" is not a function.
      m_log_base_exp[m_cur_func]=m_function_name.substring(3,m_function_name.length());
      return true;
    }

     else if(m_function_name.equalsIgnoreCase("sqrt")){
      m_function[++m_cur_func]=SQRT; //NUMBER of the square root function
      return true;
    }

     else if(m_function_name.equalsIgnoreCase("exp")){
      m_function[++m_cur_func]=EXP; //NUMBER of the exponential function
      return true;
    }

   else if(m_function_name.equalsIgnoreCase("abs")){
      m_function[++m_cur_func]=ABS; //NUMBER of the absolute value function
      return true;
    }

    else if(m_function_name.equalsIgnoreCase("round")){
      m_function[++m_cur_func]=ROUND; //NUMBER of the rounding function
      return true;
    }

    else return false;
  }

  boolean issequence(String test) {
    if(m_recursive==false)
      return false;
    int i=0;
    m_function_name="";
    while((i<test.length())&&(test.charAt(i)!='(')&&(test.charAt(i)!=' '))
    {
      m_function_name+=test.charAt(i);
      i++;
    }

    // Case-sensitive full-name match; the argument becomes an index in eval_exp6.
    if(m_function_name.equals(m_sequence_name))
    {
      m_function[++m_cur_func]=SEQUENCE;
      return true;
    }
    else return false;
  }

  /**
   * Clears only per-evaluation state; define tables, sequence data, variable letters and values
   * survive, which keeps defines and sequences usable across calls.
   */
  public void reset()
  {

    m_exp=null;
    m_token="";
    m_function_name=null;
    m_tok_type=0;
    for(int i=0;i<m_function.length;i++)
      m_function[i]=0;
    // -1 marks an empty call stack; the first push goes to index 0.
    m_cur_func=-1;
    m_possible_inf=0;

  }

  /**
   * The arrays are stored by reference, so later changes the caller makes to them are seen by the
   * next evaluation.
   */
  public void setDefines(String [] name,String [] exp,int define_n)
  {
    while(m_inside_eval==true){};
    m_function_names=name;
    m_function_exp=exp;
    m_define_n=define_n;
  }


  /**
   * Fills m_sequence up to index first_n_exp_from: the known values go to indices from min_index,
   * and each later entry i comes from rec_exp evaluated with the variable letter 'n' set to i-1,
   * reading earlier entries through the sequence name. With name "a", min_index 0, one known value
   * 1, rec_exp "2*a(n)" and first_n_exp_from 3, the table becomes 1, 2, 4, 8.
   */
  public void setRecursiveExp(String name,String rec_exp,int min_index,int known_first_n, double[] first_n,int first_n_exp_from)
  {
    m_recursive=true;

    m_sequence_name=name;
    m_min_index=min_index;
    m_max_index=first_n_exp_from;
    int i;
    // Sized by the last index rather than the count, so entries below min_index stay 0.
    m_sequence=new double[m_max_index+1];
    for(i=m_min_index;i<m_min_index+known_first_n;i++)
    {
      m_sequence[i]=first_n[i-m_min_index];
    }
    for(i=m_min_index+known_first_n;i<=m_max_index;i++)
    {
      SetVar('n',i-1);
      double_val_with_error dve=eval_exp(rec_exp);
      // Restores 't' as the variable letter after each step, with value 1.
      SetVar('t',1.0);
      // Error 1 does not stop the fill; such an entry keeps the 0 that eval_exp returns with the
      // error.
      if(dve.error>=2)
        throw new ParserErrorException(dve.error);

      m_sequence[i]=dve.f;
    }

  }

}
