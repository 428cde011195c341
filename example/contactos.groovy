// consulta and alta are the maps that the service sent back, bound by ConnectoresExample
[saludo: "Hola ${consulta.nombre} de ${consulta.ciudad}".toString(), alta: "${alta.nombre} <${alta.correo}>".toString()]
