/**
 * CharPtr.
 * указатель на текущую позицию в строке разбираемого математического выражения
 */


class CharPtr
{
    String s;
    
    /**
     * Index of the current character in s.
     */
    int pos;
    
    CharPtr(String str)
    {
        this.s = str;
        this.pos = 0; 
    }

/**
 * Returns '\0' once pos reaches the end, so callers use '\0' as the end mark.
 */
public  char GetC(){
    if (this.pos < this.s.length() ) {
        return this.s.substring(this.pos).charAt(0);
    } 
    else{
        return '\0';
    } 
}

/**
 * Looks q characters ahead of pos; q must be below GetLen().
 */
public  char GetC(int q){
    if (this.pos < this.s.length() ) {
        return this.s.substring(this.pos).charAt(q);
    } 
    else{
        return '\0';
    } 
}

public  int GetLen(){
    if (this.pos < this.s.length() ) {
        int len = this.s.substring(this.pos).length();
        return len;
    } 
    else return 0;
}
public  String GetS(){
    if (this.pos < this.s.length() ) {
        return this.s.substring(this.pos);
    } 
    else return "";
}


    /**
     * pos may reach s.length() once, after which GetC gives '\0'; one more call throws.
     */
    void Next()
    {
		//выход за границу строки
        if (this.pos == this.s.length())
            throw new ParserErrorException(2);
			
        //переход на следующий символ
        pos++;
    }
}
