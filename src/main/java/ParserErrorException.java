/**
 * Unchecked exception that carries an integer error code.
 */
class ParserErrorException extends RuntimeException {
	int error;
	ParserErrorException(int error){
		this.error = error;
	}
}
